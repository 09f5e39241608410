package com.leon.core.event;

/**
 * 相机权限广告事件
 */
public class CameraPermissionAdEvent {

}
