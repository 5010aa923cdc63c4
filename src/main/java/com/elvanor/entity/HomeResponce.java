package com.elvanor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a list of Job docs with maxScore, numFound and start. toString renders the list through
 * each Job's own toString.
 */
public class HomeResponce implements Serializable{
public List<Job> docs;
public double maxScore;
public int numFound;
public int start;
@Override
public String toString() {
	return "HomeResponce [docs=" + docs + ", maxScore=" + maxScore
			+ ", numFound=" + numFound + ", start=" + start + "]";
}


}
