// Stand-in for the host's pay order.
package com.gaore.game.sdk;

public class GRPayParams {

    private final String mOrderID;
    private final int mPrice;
    private final int mBuyNum;
    private final String mProductId;
    private final String mProductName;
    private final String mExtension;

    public GRPayParams(String orderID, int price, int buyNum, String productId, String productName, String extension) {
        mOrderID = orderID;
        mPrice = price;
        mBuyNum = buyNum;
        mProductId = productId;
        mProductName = productName;
        mExtension = extension;
    }

    public String getOrderID() {
        return mOrderID;
    }

    public int getPrice() {
        return mPrice;
    }

    public int getBuyNum() {
        return mBuyNum;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getExtension() {
        return mExtension;
    }
}
