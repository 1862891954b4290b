/*
 * Two storage kinds, FILES then BUFFER, so their ordinals are 0 and 1.
 */
package app.location;

/**
 * 存储类型枚举
 */
public enum StorageType {
    FILES,
    BUFFER
}
