package cn.jiguang.share.android.api;

/**
 * Stand-in for the share SDK's parameters (the SDK is not served): ShareEvent only holds one, and
 * calls no member.
 */
public class ShareParams {
}
