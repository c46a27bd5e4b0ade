// Stands in for Fabric's io.fabric.sdk.android.Kit: a library started through Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
