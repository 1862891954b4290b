/*
 * Abstract lifecycle contract for an algorithm: subclasses supply start, stop, reset and a name,
 * and the base holds no state.
 */
package app.location;

/**
 * 算法需要继承这个类
 *
 */
public abstract class ArAlgorithm {
	public ArAlgorithm(){

	}

	/**
	 * 启动算法
	 */
	public abstract void start();

	/**
	 * 停止算法
	 */
	public abstract void stop();

	/**
	 * 重置算法
	 */
	public abstract void reset();

	/**
	 * 获取名称
	 */
	public abstract String getName();



}
