package com.syvetor.basis.config;

/**
 * 常驻服务的配置
 */
public class ServiceConfig {
    // 常驻服务的类名
    public String targetName;
}
