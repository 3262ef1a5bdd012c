// Stand-in for Blaze3D's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Only translations are kept, as plain offsets. The Blaze3D class keeps full matrices with
 * rotation and scale, which this stub cannot express.
 */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Pose(0, 0, 0)); }

    public void translate(double x, double y, double z) {
        Pose last = poses.pop();
        poses.push(new Pose(last.x() + x, last.y() + y, last.z() + z));
    }

    public void pushPose() { poses.push(poses.peek()); }
    public void popPose() { poses.pop(); }
    public Pose last() { return poses.peek(); }
    public record Pose(double x, double y, double z) {}
}
