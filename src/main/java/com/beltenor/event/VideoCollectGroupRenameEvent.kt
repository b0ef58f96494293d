/*
 * Event wrapping a VideoCollectCreateGroupBean for a group rename.
 */
package com.beltenor.event

import com.beltenor.bean.VideoCollectCreateGroupBean

class VideoCollectGroupRenameEvent(val groupBean: VideoCollectCreateGroupBean)
