// Stand-in for Moonlight's BlockType.
package net.mehvahdjukaar.moonlight.api.set;

public class BlockType {
}
