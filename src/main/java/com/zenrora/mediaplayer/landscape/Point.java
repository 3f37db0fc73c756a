package com.zenrora.mediaplayer.landscape;

/**
 * toString prints only x and y; dx and dy are left out.
 */
public class Point {
    public float dx;
    public float dy;
    float x;
    float y;

    @Override
    public String toString() {
        return x + ", " + y;
    }

}
