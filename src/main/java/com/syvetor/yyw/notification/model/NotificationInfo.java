package com.syvetor.yyw.notification.model;

public class NotificationInfo {
    //标题
    public String title;
    //摘要
    public String message;
    //跳转路径
    public String targetUrl;
}
