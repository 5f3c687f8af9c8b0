/*
 * Plain field holder passed to SyhService.init, which reads env and testChannel.
 */
package com.syvetor.basis.componentprovider.syh.bean;

public class SyhConfig {
    public boolean testChannel;
    public String env;
    public SyhOptions options;
}
