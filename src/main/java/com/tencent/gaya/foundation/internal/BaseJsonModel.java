/*
 * Gives the internal package's JSON models one shared abstract base over JsonModel.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;

public abstract class BaseJsonModel extends JsonModel {
}
