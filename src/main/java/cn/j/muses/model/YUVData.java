/*
 * Carries one output frame as YUV bytes or RGBA ints, plus a flag choosing YUV drawing.
 */
package cn.j.muses.model;

public class YUVData {
    private boolean useYuvDraw;
    private byte[] outputYuvData;
    private int[] outputRgbaData;

    /**
     * True when at least one of the two buffers is set; it does not look at useYuvDraw or at
     * buffer sizes.
     */
    public boolean isAvailable() {
        return outputYuvData != null || outputRgbaData != null;
    }

    public byte[] getOutputYuvData() {
        return outputYuvData;
    }

    public void setOutputYuvData(byte[] outputYuvData) {
        this.outputYuvData = outputYuvData;
    }

    public int[] getOutputRgbaData() {
        return outputRgbaData;
    }

    public void setOutputRgbaData(int[] outputRgbaData) {
        this.outputRgbaData = outputRgbaData;
    }

    public boolean isUseYuvDraw() {
        return useYuvDraw;
    }

    public void setUseYuvDraw(boolean useYuvDraw) {
        this.useYuvDraw = useYuvDraw;
    }
}
