/*
 * Holds the channel name string that marks the test channel.
 */
package com.syvetor.basis.constant;

public class ChannelConstants {
    public static final String TEST_CHANNEL = "test";
}
