/*
 * Empty config object passed to a channel's init; it holds no settings.
 */
package com.belbevo.sdk.channel;

public class ChannelInitConfig {
}
