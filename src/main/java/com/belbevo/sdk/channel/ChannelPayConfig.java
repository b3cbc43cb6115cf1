/*
 * Immutable payment request that BelbeVo builds for the channel after the SDK server has created
 * the order.
 */
package com.belbevo.sdk.channel;

public class ChannelPayConfig {
    /**
     * The order number from the SDK server's createOrder answer, which ties the channel payment to
     * that order.
     */
    private final String sdkOrder;
    /**
     * Price as the game gave it, kept as a string; no parsing or unit conversion is done here.
     */
    private final String price;
    private final String productName;
    private final String serverId;
    /**
     * Copied from PayConfig, where it is 0 if the game never set it.
     */
    private final long quantity;
    private final String sdkProductId;

    public ChannelPayConfig(String sdkOrder, String price, String productName, String serverId,
            long quantity, String sdkProductId) {
        this.sdkOrder = sdkOrder;
        this.price = price;
        this.productName = productName;
        this.serverId = serverId;
        this.quantity = quantity;
        this.sdkProductId = sdkProductId;
    }

    public String getSdkOrder() {
        return sdkOrder;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getServerId() {
        return serverId;
    }

    public long getQuantity() {
        return quantity;
    }

    /** The product id as the channel's store knows it. */
    public String getSdkProductId() {
        return sdkProductId;
    }
}
