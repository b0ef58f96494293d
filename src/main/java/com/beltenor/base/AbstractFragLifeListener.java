/*
 * Empty implementation of AbstractFragment.FragmentLifeListener; subclass it, override only the
 * callbacks you need, and pass it to setLifeListener.
 */
package com.beltenor.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * fragment生命周期监听的空实现
 */

public class AbstractFragLifeListener implements AbstractFragment.FragmentLifeListener{
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

    }
}
