// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (its implementation of the business
// options) that the decompiled OptionsComponent casts the context's options to.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.BizOptions;

public class BizOptionsImpl extends BizOptions {
}
