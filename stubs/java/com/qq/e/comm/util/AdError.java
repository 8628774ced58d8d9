// Stand-in for the ad SDK's error type (com.qq.e.comm.util.AdError): callers only name the type.
package com.qq.e.comm.util;

public class AdError {
}
