/*
 * Reports whether the device currently has a usable network and, as a separate step, what kind of
 * link carries it. netWorkState asks the connectivity service and, on API 23 and above, stores the
 * active network's capabilities in the shared static field. networkType only reads that stored
 * snapshot, so it must follow a netWorkState call and describes the network as it was then. When
 * the snapshot has VPN transport, networkType also records this through SPUtils. hasVPN queries
 * the system itself and leaves the shared field alone.
 */
package com.leon.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.rendalin.xkkfdj.MyApp;

public class NetworkUtils {

    /**
     * This holds the capabilities of the active network as stored by the most recent netWorkState
     * call on API 23 and above, null while there is no active network or no call has stored it.
     * networkType reads this shared value rather than querying the system again.
     */
    static NetworkCapabilities capabilities;

    /**
     * 获取当前网络状态
     */
    public static boolean netWorkState(Context context) {
        // Starts as true, so a null context, or any exception thrown before a branch assigns it,
        // makes the method report the network as usable.
        boolean result = true;
        if (context == null) return result;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // API 23 and above take the active Network's capabilities and require the internet
            // capability; older releases use NetworkInfo.isAvailable and never assign the static
            // field, so networkType keeps returning the unknown label there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    capabilities = cm.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        result = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    } else {
                        result = false;
                    }
                } else {
                    // Cleared so that networkType does not report the transport of a network that
                    // is no longer active.
                    capabilities = null;
                    result = false;
                }
            } else {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    result = activeNetwork.isAvailable();
                } else {
                    result = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取当前的网络类型
     */
    public static String networkType() {
        if (capabilities == null) {
            return "未知";
        }
        // Transports are tested in a fixed order with VPN first, so a VPN running over WiFi or
        // mobile data is reported as VPN; a network with none of the listed transports falls
        // through to the unknown label at the end.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            // Side effect: stores vpn_http as true in the preferences, and nothing in this method
            // ever sets it back to false.
            SPUtils.getInstance(MyApp.getInstance()).setVpnHttp(true);
            return "当前使用VPN上网";
        } else {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "当前在使用Mobile流量上网";
            } else {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return "当前在使用WiFi上网";
                } else {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                        return "当前使用蓝牙上网";
                    } else {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            return "当前使用以太网上网";
                        } else {
                            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                                return "表示此网络使用Wi-Fi感知传输";
                            } else {
                                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                                    return "表示此网络使用LoWPAN传输";
                                } else {
                                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_USB)) {
                                        return "表示此网络使用USB传输";
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return "未知";
    }

    public static boolean hasVPN(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            network = cm.getActiveNetwork();
        }
        // This local variable shadows the static field, so the check neither reads nor updates the
        // snapshot networkType uses; the result is true only when both VPN transport and the
        // internet capability are present.
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
