/*
 * Cuts a byte buffer into 16-byte blocks and passes each one through the subclass's runRounds with
 * isEncrypt false. cryptBuffer drives the loop. cryptBlock checks the ready flag and the block
 * size, loads the block into a WordState with zero padding, then XORs the produced bytes with
 * 0x10. A subclass calls reset first and sets ready once its tables are loaded; rounds sets how
 * many round steps runRounds runs.
 */
package com.lanrelor.publisher.sm4;

import com.lanrelor.publisher.exception.BlockSizeException;
import com.lanrelor.publisher.exception.TableInitException;
import com.lanrelor.publisher.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CipherBase
{
	int rounds;

	boolean ready;

	private void loadBlock( WordState output, byte[] inputs, int blockSize ) {
        //将待处理缓冲区前blockSize字节转换为整数存入output
        int i = 0;
        for ( i = 0; i < blockSize; i++ ) {
            output.setWord( i, ByteUtils.toUnsignedByte( inputs[i] ) );
        }
		//如果待处理缓冲区没有到16字节那么将剩余的全部填充0
        for ( ; i < 16; i++ ) {
            output.setWord( i, 0 );
        }
		//将int转换为long
        output.setLongs( ByteUtils.intsToLongs( output.getWords() ) );
    }

	private void cryptBlock( byte[] inputs, List<Integer> outputList, int blockSize ) {
		if ( !ready ) {
			throw new TableInitException( "白盒解密表初始化异常！" );
		}
		if ( blockSize > 16 || blockSize < 0 ) {
			throw new BlockSizeException( "数据块大小（0 <= blockSize <= 16）异常！" );
		}
		//初始化一个WordState
        WordState state = new WordState();
		//加载文本到待处理块中
        loadBlock( state, inputs, blockSize );
		//解密
        runRounds( state, outputList, false );
		//XOR异或解混淆
        for ( int i = 0; i < blockSize; i++ ) {
            // Only the first blockSize outputs are XORed; the padded positions of a short block
            // keep their raw values but still reach cryptBuffer.
            outputList.set( i, outputList.get( i ) ^ 0x10 );
        }
    }

	void reset() {
		rounds = 10;
        ready = false;
    }

	/**
     * encryption and decryption processing method
     *
     * @param state 加密或解密状态
     * @param outputList 存放处理后输出块
     * @param isEncrypt 加密或者解密信息
     */
    protected abstract void runRounds( WordState state, List<Integer> outputList, boolean isEncrypt );

	void cryptBuffer( byte[] buffer, int[] output, long bufferSize ) {
		long remains = bufferSize;
		int readAt = 0;
		List<Integer> resultList = new ArrayList<>();
		while ( remains > 0 ) {
			// A remainder of exactly 16 also takes the int branch. For example, bufferSize 20
			// gives blocks of 16 and 4 and 32 outputs, because every block emits 16, so output
			// must hold 32.
			int blockSize = remains - 16 > 0 ? 16 : (int) remains;
			byte[] block = new byte[blockSize];
			System.arraycopy( buffer, readAt, block, 0, blockSize );
			List<Integer> step = new ArrayList<>( 16 );
			cryptBlock( block, step, blockSize );
			resultList.addAll( step );

			readAt += blockSize;
			remains -= blockSize;
		}
		for ( int i = 0; i < resultList.size(); i++ ) {
			output[i] = resultList.get( i );
		}
	}
}
