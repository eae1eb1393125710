// Stand-in for Fabric's Kit: a service (such as crash reporting) that Fabric.with() starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
