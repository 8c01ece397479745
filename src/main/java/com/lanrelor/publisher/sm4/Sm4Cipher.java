/*
 * Runs a block transform over one 16-byte state using only table lookups and nibble-wise XOR
 * tables. The constructor resets the rounds and the ready flag, reads the whole key stream and has
 * TableLoader fill one CipherTables; a load with enc false marks the cipher ready. runRounds maps
 * each input byte through a state table and folds the sixteen results through an XOR tree. It then
 * runs nine rounds of two lookup-and-mix halves, and repeats the state lookup and tree with the
 * second table set.
 */
package com.lanrelor.publisher.sm4;

import com.lanrelor.publisher.util.ByteUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class Sm4Cipher extends CipherBase
{
	//加密方向的字节顺序
	private static final int[] ENCRYPT_ORDER = {0, 5, 10, 15, 4, 9, 14, 3, 8, 13, 2, 7, 12, 1, 6, 11};

	/**
	 * 0000  		0
	 * 1101    		13
	 * 1010    		10
	 * 111     		7
	 * <p>
	 * 100     		4
	 * 1       		1
	 * 1110    		14
	 * 1011    		11
	 * <p>
	 * 1000    		8
	 * 101     		5
	 * 10      		2
	 * 1111    		15
	 * <p>
	 * 1100   		12
	 * 1001    		9
	 * 110     		6
	 * 11      		3
	 */
	private static final int[] DECRYPT_ORDER = {0, 13, 10, 7, 4, 1, 14, 11, 8, 5, 2, 15, 12, 9, 6, 3};

	private CipherTables encTables;
	private CipherTables decTables;

	Sm4Cipher( boolean enc, InputStream decStream ) {
		this.reset();
		long startTime = System.currentTimeMillis();
		loadTables( enc, decStream );
		long endTime = System.currentTimeMillis();
	}

	/**
	 * Two 4-bit entries share each int. An even index gives the high nibble through block >> 4; an
	 * odd index gives the whole int, and callers keep its low nibble by masking. For example,
	 * index 0xAC reads data[0x56] >> 4.
	 */
	private static int nibbleAt( int[] data, int index ) {
		int block = data[index / 2];
		return index % 2 == 0 ? block >> 4 : block;
	}

	/**
	 * Copies both arrays so that later setWord calls on destination never write into the shared
	 * table entry.
	 */
	private static void copyState( WordState source, WordState destination ) {
		destination.setLongs( Arrays.copyOf( source.getLongs(), source.getLongs().length ) );
		destination.setWords( Arrays.copyOf( source.getWords(), source.getWords().length ) );
	}

	/**
	 * Each byte pair is split into nibble pairs. Left 0xAB and right 0xCD give lp0 = 0xA0 ^ 0x0C =
	 * 0xAC and lp1 = 0xBD; the result takes its high nibble from row 2i at 0xAC and its low nibble
	 * from row 2i+1 at 0xBD. dst may be left itself, because each byte is read before it is
	 * written.
	 */
	private static void mixState( WordState dst, WordState left, WordState right, int[][] mixMatrix ) {
		for ( int i = 0; i < 16; i++ ) {
			int lp0 = ByteUtils.toUnsignedInt( left.getWord( i ) & 0xF0 ^ right.getWord( i ) >> 4 );
			int lp1 = ByteUtils.toUnsignedInt( left.getWord( i ) << 4 ^ right.getWord( i ) & 0xF );

			int operator = ByteUtils.toUnsignedInt(
					ByteUtils.toUnsignedInt( nibbleAt( mixMatrix[i * 2], lp0 ) ) << 4 ^
							ByteUtils.toUnsignedInt( nibbleAt( mixMatrix[i * 2 + 1], lp1 ) ) & 0xF );
			dst.setWord( i, operator );
		}
		dst.setLongs( ByteUtils.intsToLongs( dst.getWords() ) );
	}

	/**
	 * Only src[0], src[4], src[8] and src[12] are read, which are the slots that hold each
	 * column's mixed word; word i fills state bytes 4i to 4i+3, low byte first.
	 */
	private void loadRoundWords( WordState dst, RoundWord[] src ) {
		int index = 0;
		for ( int i = 0; i < 4; i++, index += 4 ) {
			long src2dst = src[index].getValue();
			dst.setLong( i, src2dst );
			int[] conv = ByteUtils.longToInts( src2dst );

			int z = 0;
			for ( int j = index; j < index + 4; j++, z++ ) {
				dst.setWord( j, conv[z] );
			}
		}
	}

	/**
	 * Same nibble lookup as mixState, but over four bytes with rows 0 to 7; value is then rebuilt
	 * from the new bytes.
	 */
	private static void mixRoundWords( RoundWord dst, RoundWord left, RoundWord right, int[][] mixMatrix ) {
		for ( int i = 0; i < 4; i++ ) {
			int lp0 = ByteUtils.toUnsignedInt( left.getWord( i ) & 0xF0 ^ right.getWord( i ) >> 4 );
			int lp1 = ByteUtils.toUnsignedInt( left.getWord( i ) << 4 ^ right.getWord( i ) & 0xF );

			int operator = ByteUtils.toUnsignedInt(
					ByteUtils.toUnsignedInt( nibbleAt( mixMatrix[i * 2], lp0 ) ) << 4 ^
							ByteUtils.toUnsignedInt( nibbleAt( mixMatrix[i * 2 + 1], lp1 ) ) & 0xF );
			dst.setWord( i, operator );
		}
		dst.setValue( ByteUtils.intsToLong( dst.getWords() ) );
	}

	private void loadTables( boolean enc, InputStream decStream ) {
		DataInputStream dataInputStream = null;
		try {
			dataInputStream = new DataInputStream( decStream );
			// The buffer is sized from available() at first; if the stream yields more data, the
			// buffer grows to hold it.
			ByteBuffer buff = ByteBuffer.allocate( decStream.available() );
			int n = 0;
            int len = 512;
            byte[] buffer = new byte[len];
            while ( ( n = dataInputStream.read( buffer ) ) != -1 )
            {
                if ( buff.remaining() < n ) {
                    // Growing to at least position + n means a zero capacity, when available()
                    // reports 0, still takes the first read.
                    ByteBuffer larger = ByteBuffer.allocate( Math.max( buff.capacity() * 2, buff.position() + n ) );
                    ( (Buffer) buff ).flip();
                    larger.put( buff );
                    buff = larger;
                }
                //将读取的字节写入缓冲区buff
                buff.put( buffer, 0, n );
            }
            ( (Buffer) buff ).flip();
            if ( enc ) {
				parseTables( true, buff );
			} else {
				parseTables( false, buff );
			}
		} catch ( Exception e ) {
			// Any read or parse failure ends here, including a table file too short for
			// TableLoader, with one message naming the table kind and its key file.
			String msg = String.format( "初始化%s失败，请确保%s文件存在", ( enc ? "加密表" : "解密表" ), ( enc ? "enc_key" : "dec_key" ) );
			throw new RuntimeException( msg );
		}
		finally {
            // Closing the DataInputStream also closes the caller's stream.
            if ( dataInputStream != null ) {
                try {
                    dataInputStream.close();
                } catch ( IOException ie ) {
                    ie.printStackTrace();
                }
            }
        }
	}

	/**
	 * TableLoader.load either returns true or throws, so once parsing finishes the matching field
	 * is assigned. Only the decrypt path sets ready, which cryptBlock checks.
	 */
	private void parseTables( boolean enc, ByteBuffer buff ) {
		TableLoader tableLoader = new TableLoader();
		CipherTables tables = new CipherTables();
		//加密
		if ( enc && tableLoader.load( tables, buff ) ) {
			encTables = tables;
		} else if ( !enc && tableLoader.load( tables, buff ) ) {
			//解密
			ready = true;
			decTables = tables;
		}
	}

	@Override
	protected void runRounds( WordState state, List<Integer> outputList, boolean isEncrypt ) {
		CipherTables tables;
		if ( isEncrypt ) {
			tables = encTables;
		} else {
			tables = decTables;
		}

		int[] shift;
		if ( isEncrypt ) {
			shift = ENCRYPT_ORDER;
		} else {
			shift = DECRYPT_ORDER;
		}

		WordState stateTwo = new WordState();
		WordState[] wordStates = new WordState[16];
		for ( int i = 0; i < 16; i++ ) {
			wordStates[i] = new WordState();
		}
		WordState[] finalStates = new WordState[16];
		for ( int i = 0; i < 16; i++ ) {
			finalStates[i] = new WordState();
		}

		RoundWord[] roundWords = new RoundWord[16];
		for ( int i = 0; i < 16; i++ ) {
			roundWords[i] = new RoundWord();
		}

		// Each input byte picks a 16-byte state from set 0 at its own position; the copies keep
		// the table entries unchanged by the mixing below.
		for ( int i = 0; i < 16; i++ ) {
			copyState( tables.stateTables[0][i][state.getWord( i )], wordStates[i] );
		}
		// The XOR tree works in four levels. Pairs (0,1)…(14,15) use tables 0–7, then
		// (0,2)…(12,14) use 8–11, (0,4) and (8,12) use 12–13, and (0,8) uses 14, so wordStates[0]
		// combines all sixteen.
		for ( int i = 0; i < 8; i++ ) {
			mixState( wordStates[i * 2], wordStates[i * 2], wordStates[i * 2 + 1], tables.xorTables[0][i] );
		}
		for ( int i = 0; i < 4; i++ ) {
			mixState( wordStates[i * 4], wordStates[i * 4], wordStates[i * 4 + 2], tables.xorTables[0][i + 8] );
		}
		for ( int i = 0; i < 2; i++ ) {
			mixState( wordStates[i * 8], wordStates[i * 8], wordStates[i * 8 + 4], tables.xorTables[0][i + 12] );
		}
		mixState( wordStates[0], wordStates[0], wordStates[8], tables.xorTables[0][14] );
		copyState( wordStates[0], stateTwo );

		// rounds is 10 after reset, so this loop runs nine iterations, matching the nine round
		// slots per table.
		for ( int round = 0; round < rounds - 1; round++ ) {
			for ( int i = 0; i < 16; i += 4 ) {
				// Lookup k reads state byte shift[k] from round table k. A column's four results
				// are folded by three mixes, pairs first, into roundWords[i], using mix tables i /
				// 4 * 3 up to i / 4 * 3 + 2.
				roundWords[i].setValue( tables.encRoundTables[round][i][stateTwo.getWord( shift[i] )].getValue() );
				roundWords[i].setWords( ByteUtils.longToInts( roundWords[i].getValue() ) );

				roundWords[i + 1].setValue( tables.encRoundTables[round][i + 1][stateTwo.getWord( shift[i + 1] )].getValue() );
				roundWords[i + 1].setWords( ByteUtils.longToInts( roundWords[i + 1].getValue() ) );

				roundWords[i + 2].setValue( tables.encRoundTables[round][i + 2][stateTwo.getWord( shift[i + 2] )].getValue() );
				roundWords[i + 2].setWords( ByteUtils.longToInts( roundWords[i + 2].getValue() ) );

				roundWords[i + 3].setValue( tables.encRoundTables[round][i + 3][stateTwo.getWord( shift[i + 3] )].getValue() );
				roundWords[i + 3].setWords( ByteUtils.longToInts( roundWords[i + 3].getValue() ) );

				mixRoundWords( roundWords[i], roundWords[i], roundWords[i + 1], tables.encMixTables[round][i / 4 * 3] );
				mixRoundWords( roundWords[i + 2], roundWords[i + 2], roundWords[i + 3], tables.encMixTables[round][i / 4 * 3 + 1] );
				mixRoundWords( roundWords[i], roundWords[i], roundWords[i + 2], tables.encMixTables[round][i / 4 * 3 + 2] );
			}
			// stateTwo is rewritten only after all four columns, because every column still reads
			// shifted bytes of the old state.
			loadRoundWords( stateTwo, roundWords );

			for ( int i = 0; i < 16; i += 4 ) {
				// The second half reads byte i unshifted and uses the decRoundTables and
				// decMixTables of the same round.
				roundWords[i].setValue( tables.decRoundTables[round][i][stateTwo.getWord( i )].getValue() );
				roundWords[i].setWords( ByteUtils.longToInts( roundWords[i].getValue() ) );

				roundWords[i + 1].setValue( tables.decRoundTables[round][i + 1][stateTwo.getWord( i + 1 )].getValue() );
				roundWords[i + 1].setWords( ByteUtils.longToInts( roundWords[i + 1].getValue() ) );

				roundWords[i + 2].setValue( tables.decRoundTables[round][i + 2][stateTwo.getWord( i + 2 )].getValue() );
				roundWords[i + 2].setWords( ByteUtils.longToInts( roundWords[i + 2].getValue() ) );

				roundWords[i + 3].setValue( tables.decRoundTables[round][i + 3][stateTwo.getWord( i + 3 )].getValue() );
				roundWords[i + 3].setWords( ByteUtils.longToInts( roundWords[i + 3].getValue() ) );

				mixRoundWords( roundWords[i], roundWords[i], roundWords[i + 1], tables.decMixTables[round][i / 4 * 3] );
				mixRoundWords( roundWords[i + 2], roundWords[i + 2], roundWords[i + 3], tables.decMixTables[round][i / 4 * 3 + 1] );
				mixRoundWords( roundWords[i], roundWords[i], roundWords[i + 2], tables.decMixTables[round][i / 4 * 3 + 2] );
			}
			loadRoundWords( stateTwo, roundWords );
		}

		// The final lookup uses table set 1 and the shifted order again, then the same XOR tree
		// folds the sixteen states into one.
		for ( int i = 0; i < 16; i++ ) {
			copyState( tables.stateTables[1][i][stateTwo.getWord( shift[i] )], finalStates[i] );
		}
		for ( int i = 0; i < 8; i++ ) {
			mixState( finalStates[i * 2], finalStates[i * 2], finalStates[i * 2 + 1], tables.xorTables[1][i] );
		}
		for ( int i = 0; i < 4; i++ ) {
			mixState( finalStates[i * 4], finalStates[i * 4], finalStates[i * 4 + 2], tables.xorTables[1][i + 8] );
		}
		for ( int i = 0; i < 2; i++ ) {
			mixState( finalStates[i * 8], finalStates[i * 8], finalStates[i * 8 + 4], tables.xorTables[1][i + 12] );
		}
		mixState( finalStates[0], finalStates[0], finalStates[8], tables.xorTables[1][14] );

		copyState( finalStates[0], stateTwo );
		for ( int i = 0; i < 16; i++ ) {
			outputList.add( stateTwo.getWord( i ) );
		}
	}
}
