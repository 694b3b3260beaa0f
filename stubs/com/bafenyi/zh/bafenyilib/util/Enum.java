/*
 * Stand-in for the maker's SDK enums (not served): the update answer and the policy pages.
 */
package com.bafenyi.zh.bafenyilib.util;

public class Enum {
    public enum ShowUpdateType { ShowUpdateTypeNone, ShowUpdateTypeNormal }

    public enum UrlType {
        UrlTypePrivacy("隐私政策"), UrlTypeUserAgreement("用户协议");

        public final String title;

        UrlType(String title) {
            this.title = title;
        }
    }
}
