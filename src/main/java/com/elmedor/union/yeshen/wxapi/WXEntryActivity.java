package com.elmedor.union.yeshen.wxapi;

import com.lanvelor.fnsdk.share.wechat.FNWXHandlerActivity;

/**
 * 微信授权和分享动作的回调activity。
 * 必须实现这个类，且必须在该工程的包名路径下。 如：
 * 该工程包名为：com.example.demo
 *  该类必须放于<工程>/com.example.demo.wxapi下
 *
 */
public class WXEntryActivity extends FNWXHandlerActivity {

}
