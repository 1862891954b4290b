/*
 * Names itself SVM and leaves start, stop and reset empty; it carries per-instance support vectors
 * with alpha coefficients, and class-wide weight and bias tables sized for three rows.
 */
package app.location;

/**
 * 支持向量机(SVM)模型实现
 */
public final class SvmModel extends ArAlgorithm {
    public int dimension;
    
    // 支持向量
    public double[][] supportVectors;
    
    // 支持向量的alpha系数
    public double[] alphas;
    
    // 模型参数
    public static final double[][] weightTable = new double[3][141];
    
    // 模型偏置项
    public static final double[] biasVector = new double[3];

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final String getName() {
        return "SVM";
    }
}
