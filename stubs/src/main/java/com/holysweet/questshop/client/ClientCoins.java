// Stand-in for Quest Shop's ClientCoins: the balance the client last received.
package com.holysweet.questshop.client;

public final class ClientCoins {
    private static int coins;

    private ClientCoins() {
    }

    public static int get() {
        return coins;
    }

    public static void set(int value) {
        coins = value;
    }
}
