// Stand-in for renderpearl's CompareOp.
package com.mojang.renderpearl.api.pipeline;

public enum CompareOp {
    ALWAYS_PASS
}
