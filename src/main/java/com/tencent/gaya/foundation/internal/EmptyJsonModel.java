/*
 * JsonModel subclass with no fields or behaviour of its own.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;

public final class EmptyJsonModel extends JsonModel {}
