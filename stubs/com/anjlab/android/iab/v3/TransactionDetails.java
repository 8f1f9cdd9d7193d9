// Stand-in for the details of an in-app purchase. Billing never sells anything here, so only a
// test makes one: new TransactionDetails(orderId, purchaseDate, transactionDate).
package com.anjlab.android.iab.v3;

import java.util.Date;

public class TransactionDetails {

    /**
     * The order.
     */
    public final Order e;

    public TransactionDetails(String orderId, Date purchaseDate, String transactionDate) {
        e = new Order(orderId, new Purchase(purchaseDate, transactionDate));
    }

    public static class Order {
        /**
         * The order id.
         */
        public final String b;
        /**
         * The purchase of the order.
         */
        public final Purchase c;

        Order(String orderId, Purchase purchase) {
            b = orderId;
            c = purchase;
        }
    }

    public static class Purchase {
        /**
         * The purchase date.
         */
        public final Date d;
        /**
         * The transaction date, as text.
         */
        public final String g_3;

        Purchase(Date purchaseDate, String transactionDate) {
            d = purchaseDate;
            g_3 = transactionDate;
        }
    }
}
