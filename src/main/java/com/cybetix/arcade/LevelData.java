/*
 * Turns level text into grids and records each level's row count. The constructor loads, or
 * creates and saves, a 90-entry row-length array in Storage, chosen by dataKind (0 for the extra
 * set). It then splits the text at blank lines and parses the blocks in order, so rowCursor is the
 * block number. getLevel returns a parsed grid by its position.
 */
package com.cybetix.arcade;

import com.garrilio.lib.store.Storage;

import java.util.Vector;

public final class LevelData
{
	private int levelIndex;
	private boolean initialized = false;
	private boolean ready = false;
	/**
	 * Row count of the most recently parsed block.
	 */
	public int rowCount = 0;
	public Vector levels;
	private int rowCursor;
	/**
	 * Static and shared; parseLevel writes one entry per block, so at most 90 blocks fit.
	 */
	public static int[] levelRowLengths;
	public static int[] extraLevelRowLengths;	
	
	public LevelData(String data, int dataKind)
	{
		if(dataKind==0){
			if(Storage.has("gameExtraLevelRowLengthArr")) extraLevelRowLengths = (int[]) Storage.getObject("gameExtraLevelRowLengthArr");
			else{
				extraLevelRowLengths = new int[90];
				for(int i=0;i<90;i++){
					extraLevelRowLengths[i]=0;
				}
				Storage.put("gameExtraLevelRowLengthArr", extraLevelRowLengths);
				Storage.save();
			}
		}else{
			if(Storage.has("gameLevelRowLengthArr")) levelRowLengths = (int[]) Storage.getObject("gameLevelRowLengthArr");
			else{
				levelRowLengths = new int[90];
				for(int i=0;i<90;i++){
					levelRowLengths[i]=0;
				}
				Storage.put("gameLevelRowLengthArr", levelRowLengths);
				Storage.save();
			}
		}
		
		String s = new String(data);
		levels = new Vector();
		String blocks[] = s.split("\n\n");
		for(int i = 0; i < blocks.length; i++)
			levels.add(parseLevel(blocks[i],dataKind));
		rowCursor = 0;
	}

	// Parses one level block into a grid indexed [column][row], 11 columns wide.
	private int[][] parseLevel(String s, int dataKind)
	{
		// Newlines become spaces, and double spaces shrink once; a run of three spaces leaves a
		// double, whose empty token is skipped below.
		s=s.replaceAll(" \n", " ").replaceAll("\n", " ").replaceAll("  ", " ");
		String tokens[] = s.split(" ");
		// Integer division over all tokens, empty ones included: 23 tokens give 2 rows.
		rowCount = tokens.length / 11;
		
		if(dataKind==0){ //extra
			extraLevelRowLengths[rowCursor] = rowCount;
			rowCursor++;
		}else{
			levelRowLengths[rowCursor] = rowCount;
			rowCursor++;
		}
		int grid[][];
		grid = new int[11][rowCount];
		for(int i = 0; i < rowCount; i++)
		{
			for(int j = 0; j < 11; j++)
				grid[j][i] = -1;

		}

		int col = 0;
		int row = 0;
		for(int idx = 0; idx < tokens.length; idx++)
		{
			// A '-' keeps a -1 cell and numbers 0 to 100 are stored. Other numbers are dropped
			// without moving the column, and non-numeric text throws NumberFormatException.
			if(tokens[idx].equals("-"))
                {
                    grid[col][row] = -1;
                    col++;
                } else
            if(tokens[idx].equals(""))
                    continue;
                else if(Integer.parseInt(tokens[idx])>=0&&Integer.parseInt(tokens[idx])<=100)
                {
                    grid[col][row] = Integer.parseInt(tokens[idx]);
                    col++;
                }
			// A full row of 11 cells moves on to the next row; once rowCount rows are filled, any
			// remaining tokens are ignored.
			if(col == 11)
            {
				row++;
                if(row == rowCount)
                            {                        
                                return grid;
                            }
                                col = 0;
                            }            
            }

		return grid;
	}

	public final int[][] getLevel(int i)
	{
		levelIndex = i;
		// Returns null for an index at or past the end; a negative index makes Vector.get throw.
		return levelIndex<levels.size()?(int[][])levels.get(levelIndex):null;
	}
}
