/*
 * Parses the flat table file into one CipherTables by reading the buffer in a fixed sequence: XOR
 * tables, state tables, first-half round tables, second-half round tables, then two sets of mix
 * tables. Every read takes a fixed byte count, so the file must follow exactly that layout; a
 * short buffer makes ByteBuffer.get throw BufferUnderflowException. For a 128-bit key the sections
 * total 122880 + 131072 + 2 × 147456 + 2 × 110592 = 770048 bytes.
 */
package com.lanrelor.publisher.sm4;

import com.lanrelor.publisher.util.ByteUtils;

import java.nio.ByteBuffer;

public class TableLoader
{
    /**
     * Reads 2 × 16 × 256 entries of 16 bytes each, 131072 bytes in all. Each entry keeps its bytes
     * as sixteen values and as four little-endian words.
     */
    private void readStateTables(ByteBuffer buffer, CipherTables tables)
    {
        long state_index = 16;
        byte[] data = new byte[(int) state_index];
        for (int i = 0; i < 2; i++)
        {
            for (int j = 0; j < 16; j++)
            {
                for (int k = 0; k < 256; k++)
                {
                    //读取buffer中这个16长度byte数组
                    buffer.get(data, 0, data.length);
                    //将byte数组的每个元素转换为对应的整数
                    int[] ints = ByteUtils.bytesToInts(data);
                    //将byte数组的每个元素转换为对应的长整数，再组成数组
                    long[] longs = ByteUtils.bytesToLongs(data);

                    //构造一个16个整数、4个长整数的私有状态类
                    WordState state = new WordState();
                    //从ints拷贝给state.words
                    state.setWords(ints);
                    //从longs拷贝给state.longs
                    state.setLongs(longs);

                    //将生成的私有状态类存入状态表state_table中
                    tables.stateTables[i][j][k] = state;
                    data = new byte[(int) state_index];
                }
            }
        }
    }

    /**
     * Reads 9 × 16 × 256 entries of 4 bytes, 147456 bytes per call. dec true fills decRoundTables
     * and false fills encRoundTables, so the order of calls in load decides which file section
     * lands in which array.
     */
    private void readRoundTables(ByteBuffer buffer, CipherTables tables, boolean dec)
    {
        //num_rounds - 1 = 10 - 1 = 9
        long round_index = 4;
        byte[] data = new byte[(int) round_index];
        for (int k = 0; k < 9; k++)
        {
            for (int i = 0; i < 16; i++)
            {
                for (int j = 0; j < 256; j++)
                {
                    //读取buffer中这个4长度byte数组
                    buffer.get(data, 0, data.length);
                    //将byte数组的每个元素转换为对应的整数
                    int[] ints = ByteUtils.bytesToInts(data);
                    //将byte数组的每个元素转换为对应的长整数
                    long value = ByteUtils.bytesToLong(data);

                    //构造一个4个整数、一个长整数的轮值类
                    RoundWord roundWord = new RoundWord();
                    roundWord.setWords(ints);
                    roundWord.setValue(value);

                    if (dec)//解密
                    {
                        tables.decRoundTables[k][i][j] = roundWord;
                    } else//加密
                    {
                        tables.encRoundTables[k][i][j] = roundWord;
                    }
                    data = new byte[(int) round_index];
                }
            }
        }
    }

    /**
     * Reads 2 × 15 × 32 rows of 128 bytes, 122880 bytes in all. Each 128-byte row packs the 256
     * four-bit results that Sm4Cipher.nibbleAt reads.
     */
    private void readIntTables(ByteBuffer buffer, CipherTables tables)
    {
        long matrix_index = 128;
        byte[] data = new byte[(int) matrix_index];
        for (int i = 0; i < 2; i++)
        {
            for (int j = 0; j < 15; j++)
            {
                //32个128字节异或矩阵
                for (int k = 0; k < 32; k++)
                {
                    //读取buffer中这个128长度byte数组
                    buffer.get(data, 0, data.length);
                    //将byte数组的每个元素转换为对应的整数
                    int[] ints = ByteUtils.bytesToInts(data);

                    //将ints异或表储存到数组中
                    tables.xorTables[i][j][k] = ints;
                    data = new byte[(int) matrix_index];
                }
            }
        }
    }

    /**
     * Reads 9 rounds × 12 mixes × 8 rows of 128 bytes, 110592 bytes per call; enc true fills
     * encMixTables, false fills decMixTables.
     */
    private void readMixTables(ByteBuffer buffer, CipherTables tables, boolean enc)
    {
        long mix_matrix_index = 128;
        byte[] data = new byte[(int) mix_matrix_index];
        for (int i = 0; i < 9; i++)
        {
            //4列，每列3层混合
            for (int k = 0; k < 12; k++)
            {
                for (int j = 0; j < 8; j++)
                {
                    //读取buffer中这个128长度byte数组
                    buffer.get(data, 0, data.length);
                    //将byte数组的每个元素转换为对应的整数
                    int[] ints = ByteUtils.bytesToInts(data);

                    //将ints异或表储存到数组中
                    if (enc)//加密
                    {
                        tables.encMixTables[i][k][j] = ints;
                    } else//解密
                    {
                        tables.decMixTables[i][k][j] = ints;
                    }
                    data = new byte[(int) mix_matrix_index];
                }
            }
        }
    }

    /**
     * Returns true whenever it finishes; a short or malformed buffer ends in an exception, not in
     * false.
     */
    boolean load(CipherTables tables, ByteBuffer tableBuffer)
	{
		CipherTables[] cipherTables = new CipherTables[2];
		//赋值第一个加密表
        cipherTables[0] = tables;
        //申请创建第二个加密表
        cipherTables[1] = new CipherTables();
        //只读取第一个表
        for (int i = 0; i < 1; i++)
        {
            CipherTables temp = cipherTables[i];
            //读取解密/加密数据到数据表中
            readIntTables(tableBuffer, temp);
            readStateTables(tableBuffer, temp);
            // The order of these calls matters. The false call takes the earlier round section for
            // encRoundTables, which runRounds uses in the first half of each round, so swapping
            // the calls would swap the two halves; the same holds for the two mix calls below.
            readRoundTables(tableBuffer, temp, false);
            readRoundTables(tableBuffer, temp, true);
            readMixTables(tableBuffer, temp, true);
            readMixTables(tableBuffer, temp, false);
        }
		return true;
	}
}
