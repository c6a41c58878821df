// Stand-in for Minecraft's CubeListBuilder (the cubes of one model part, each with its texture offset).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    /** One box: texture offset, origin, size and deformation. */
    public record Cube(int texU, int texV, float x, float y, float z, float width, float height, float depth,
                       CubeDeformation deformation) {
    }

    private final List<Cube> cubes = new ArrayList<>();
    private int texU;
    private int texV;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        this.texU = u;
        this.texV = v;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        cubes.add(new Cube(texU, texV, x, y, z, width, height, depth, deformation));
        return this;
    }

    public List<Cube> getCubes() {
        return List.copyOf(cubes);
    }
}
