package app.base;

import core.BaseActivity;

/**
 * Adds no members; subclasses inherit BaseActivity behaviour through this type unchanged.
 */
public abstract class AbstractDelegate extends BaseActivity {

}
