package cn.bmob.v3;

/**
 * Stand-in for the Bmob SDK's BmobObject (the SDK is not served by Maven Central). AdControl
 * extends it; nothing else in the app calls into the SDK, so it holds no members.
 */
public class BmobObject {
}
