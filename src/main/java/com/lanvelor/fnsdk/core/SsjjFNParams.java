package com.lanvelor.fnsdk.core;

import java.util.HashMap;

/** The plugins' and the channel's params. */
public class SsjjFNParams extends HashMap<String, String> {
}
