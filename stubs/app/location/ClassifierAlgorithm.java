// Stand-in for a renamed internal of Tencent's location SDK (its activity classifier) that the decompiled
// app/location/ArSdkCore.java use; only the called members.
package app.location;

import java.util.ArrayList;

public final class ClassifierAlgorithm extends ArAlgorithm {
    public double[] outputs;
    public ArrayList models;
    public ClassModel currentModel;

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void reset() {
    }

    @Override
    public String getName() {
        return "LR";
    }
}
