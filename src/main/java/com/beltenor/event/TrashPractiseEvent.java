package com.beltenor.event;

public class TrashPractiseEvent {
    //删除了一条练习
}
