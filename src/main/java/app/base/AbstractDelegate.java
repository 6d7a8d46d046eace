/*
 * Abstract base that extends BaseActivity and adds no members of its own.
 */
package app.base;

import base.BaseActivity;

public abstract class AbstractDelegate extends BaseActivity {

}
