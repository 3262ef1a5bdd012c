// Stand-in for renderpearl's BlendFunction.
package com.mojang.renderpearl.api.pipeline;

public enum BlendFunction {
    TRANSLUCENT
}
