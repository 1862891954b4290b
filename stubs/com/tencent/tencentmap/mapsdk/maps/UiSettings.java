// Stand-in for the Tencent map SDK's UiSettings (com.tencent.tencentmap.mapsdk.maps.UiSettings): the
// gesture switches (the stand-in MapView honours the scroll one) and the logo/scale placements, kept.
package com.tencent.tencentmap.mapsdk.maps;

public final class UiSettings {
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private float logoScale = 1f;
    private int logoPosition;
    private int[] logoMargins = new int[]{0, 0};
    private int scaleViewPosition;
    private int[] scaleViewMargins = new int[]{0, 0, 0, 0};

    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }
    public boolean isTiltGesturesEnabled() { return tiltGesturesEnabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }
    public boolean isZoomGesturesEnabled() { return zoomGesturesEnabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGesturesEnabled = enabled; }
    public boolean isScrollGesturesEnabled() { return scrollGesturesEnabled; }
    public void setScrollGesturesEnabled(boolean enabled) { scrollGesturesEnabled = enabled; }

    public float getLogoScale() { return logoScale; }
    public void setLogoScale(float scale) { logoScale = scale; }

    public int getLogoPosition() { return logoPosition; }
    public int[] getLogoMargins() { return logoMargins; }

    public void setLogoPosition(int position) { logoPosition = position; }

    /** position: 0 bottom-left, 1 bottom-center, 2 bottom-right, 3 top-left, ...; margins in pixels. */
    public void setLogoPosition(int position, int[] margins) {
        logoPosition = position;
        logoMargins = margins.clone();
    }

    public int getScaleViewPosition() { return scaleViewPosition; }
    public int[] getScaleViewMargins() { return scaleViewMargins; }

    public void setScaleViewPositionWithMargin(int position, int top, int bottom, int left, int right) {
        scaleViewPosition = position;
        scaleViewMargins = new int[]{top, bottom, left, right};
    }
}
