/*
 * Purchase request from the game to BelbeVo.pay. The price goes to the SDK server to create the
 * order; then price, product name, product id, quantity and server id are copied into a
 * ChannelPayConfig for the channel.
 */
package com.belbevo.sdk.open;

public class PayConfig {
    /**
     * A string passed as is to createOrder and to the channel, with no parsing here.
     */
    private String price;
    private String productName;
    private String productId;
    /**
     * 0 until setQuantity is called.
     */
    private long quantity;
    private String customInfo;
    private String sign;
    private String serverId;
    private String roleId;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
