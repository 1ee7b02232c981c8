// Stand-in for Minecraft's FriendlyByteBuf: a plain byte buffer that carries block positions.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(256);
    private int readAt;

    /**
     * Writes three ints, not Minecraft's single packed long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        bytes.putInt(pos.m_123341_()).putInt(pos.m_123342_()).putInt(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() {
        BlockPos pos = new BlockPos(bytes.getInt(readAt), bytes.getInt(readAt + 4), bytes.getInt(readAt + 8));
        readAt += 12;
        return pos;
    }
}
