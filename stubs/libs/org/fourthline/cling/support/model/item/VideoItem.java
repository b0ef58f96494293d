// Stand-in for Cling's org.fourthline.cling.support.model.item.VideoItem (Cling is not served): a DIDL
// video item, restricted, of class object.item.videoItem.
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.Res;

public class VideoItem extends DIDLObject {
    public static final Class CLASS = new Class("object.item.videoItem");

    public VideoItem(String id, String parentID, String title, String creator, Res... resource) {
        super(id, parentID, title, creator, true, CLASS, resource);
    }
}
