/* Stand-in for Fabric (not served from Maven Central): a component passed to Fabric.with. */
package io.fabric.sdk.android;

public abstract class Kit {
}
