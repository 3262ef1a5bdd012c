// Stand-in for Blaze3D's VertexConsumer: keeps the vertices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();
    private Vertex current;

    /**
     * Only the pose's offset is added here, while Blaze3D multiplies the position by the pose's
     * full matrix.
     */
    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        current = new Vertex(pose.x() + x, pose.y() + y, pose.z() + z);
        vertices.add(current);
        return this;
    }

    public VertexConsumer setColor(int argb) {
        current.color = argb;
        return this;
    }

    public VertexConsumer setUv(float u, float v) {
        current.u = u;
        current.v = v;
        return this;
    }

    /**
     * The overlay is ignored in this stub, unlike Blaze3D, which writes it into the vertex, so no
     * test can check it.
     */
    public VertexConsumer setOverlay(int overlay) { return this; }

    public VertexConsumer setLight(int light) {
        current.light = light;
        return this;
    }

    /**
     * The normal is ignored here too, whereas Blaze3D transforms it by the pose and writes it.
     */
    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }

    public static final class Vertex {
        public final double x;
        public final double y;
        public final double z;
        public int color;
        public float u;
        public float v;
        public int light;

        Vertex(double x, double y, double z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
