/*
 * Holds build-script dependency declarations as plain text, one string per script line, in a
 * single public array.
 */
package app.dependencies;

/**
 * Has no instance members; its only content is the static array.
 */
public final class DependencyLines {

    public final static String[] lines = {
            "    implementation fileTree(include: ['*.jar', '*.aar'], dir: 'libs')",
            "    implementation 'androidx.appcompat:appcompat:1.1.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
            "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
            "    implementation 'com.google.android.material:material:1.2.1'",
            "    implementation 'androidx.multidex:multidex:2.0.1'",
            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
            "    implementation 'com.jakewharton:butterknife:10.1.0'",
            "    implementation 'com.trello:rxlifecycle-components:0.6.1'",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'com.daimajia.easing:library:2.0@aar'",
            "    implementation 'com.daimajia.androidanimations:library:2.3@aar'",
            "    implementation 'com.alibaba:fastjson:1.2.56'",
            "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
            "    implementation 'com.tencent.bugly:crashreport:4.0.4'",
            "    implementation 'com.muddzdev:styleabletoast:2.2.3'",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "    implementation 'jp.wasabeef:glide-transformations:4.1.0'",
            "    implementation 'com.yanzhenjie.recyclerview:support:1.3.2'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.9.2'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:3.1.8'",
            "    implementation 'cn.jiguang.sdk:jcore:3.1.2'",
            "    implementation 'cn.jiguang.sdk:janalytics:2.1.4'",
            "    implementation 'cn.jiguang.sdk:jpush:4.6.0'",
            "    implementation 'com.huawei.hms:push:6.1.0.300'",
            "    implementation 'cn.jiguang.sdk.plugin:huawei:4.6.0'",
            "    implementation 'cn.jiguang.sdk.plugin:xiaomi:4.6.0'",
            "    implementation 'cn.jiguang.sdk.plugin:oppo:4.6.0'",
            "    implementation 'cn.jiguang.sdk.plugin:vivo:4.6.0'",
            "    implementation 'cn.jiguang.sdk.plugin:meizu:4.6.0'",
            "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
            "    implementation 'com.github.smarxpan:NotchScreenTool:0.0.1'",
            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            "    implementation 'com.google.code.gson:gson:2.8.9'",
            "    implementation 'io.github.zguop:pager2Banner:1.0.5'",
            "    implementation  'com.tencent.mm.opensdk:wechat-sdk-android-without-mta:6.6.5'",
            "    implementation 'com.bafenyi.security:security:1.0.0'",
            "    implementation 'com.bafenyi.settings:ui_style_8:1.0.0'",
            "    implementation 'org.litepal.guolindev:core:3.2.3'",//数据库

            "        if (line.contains('implementation')) {"
    };
}
