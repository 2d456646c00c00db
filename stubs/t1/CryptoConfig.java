// Stand-in for the media library's crypto config type; DeviceQuirks implements it and no member is called.
package t1;

public interface CryptoConfig {
}
