package com.beldavo.app.core;

/**
 * Base of the overtime apply screen.
 */
public class BaseOTActivity extends BaseActivity {
}
