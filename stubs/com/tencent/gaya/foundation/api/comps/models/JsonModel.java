// Stand-in for a type of Tencent's "gaya" foundation API (base of the JSON models) that the decompiled com/tencent/gaya/foundation/internal/*.java extend; type use only.
package com.tencent.gaya.foundation.api.comps.models;

public abstract class JsonModel {
}
