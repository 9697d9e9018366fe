package com.torverix.zemalia.activity.custom_v2.custom;

import java.util.Random;

public class RandomTools {
    private static final Random random = new Random();

    /**
     * A random number from 0 to max, both included.
     */
    public static int getRandomNumber(int max) {
        return random.nextInt(max + 1);
    }
}
