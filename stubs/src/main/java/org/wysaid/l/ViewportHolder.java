// Stand-in for org.wysaid.l.ViewportHolder of the native GPU filter library: the rectangle a GL
// view draws into.
package org.wysaid.l;

public class ViewportHolder {

    public static class Viewport {
        public int x;
        public int y;
        public int width;
        public int height;

        public Viewport() {
        }

        public Viewport(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
